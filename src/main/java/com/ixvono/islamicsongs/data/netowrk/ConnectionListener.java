/*
 * Result callback for Api requests: a wrapped reply or the failure.
 */
package com.ixvono.islamicsongs.data.netowrk;

public interface ConnectionListener<T> {

    void onSuccess(ConnectionResponse<T> response);

    void onFail(Throwable t);
}
