/*
 * Carries no data; an instance signals only through its type.
 */
package com.ixvono.islamicsongs.data.model;

public class RefreshEvent {
}
