package org.tallemex.librouting;

public enum DataSource {
    ONLINE,
    OFFLINE;
}
