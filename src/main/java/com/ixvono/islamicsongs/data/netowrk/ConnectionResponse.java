/*
 * Wraps a parsed reply in data; Api never sets requestType.
 */
package com.ixvono.islamicsongs.data.netowrk;

public class ConnectionResponse<T> {
    public T data;
    public int requestType;
}
