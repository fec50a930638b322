package org.tallemex.librouting;

public abstract class LoadCallback {
    public abstract void percentComplete(int percent);
}
