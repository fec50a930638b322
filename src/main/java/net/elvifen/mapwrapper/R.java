package net.elvifen.mapwrapper;

public final class R {

    private R() {
    }

}
