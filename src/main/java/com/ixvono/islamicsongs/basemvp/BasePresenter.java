package com.ixvono.islamicsongs.basemvp;

/**
 * Holds the screen a presenter drives. After detachView the view is null, and callbacks that
 * arrive later check isDetachView before touching it.
 */
public class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    public boolean isDetachView() {
        return view == null;
    }

    public void detachView() {
        view = null;
    }
}
