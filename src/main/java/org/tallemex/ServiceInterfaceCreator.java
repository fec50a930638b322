/*
 * Loads the two native libraries once, when the class first initializes, then hands the database
 * path and callback to ServiceInterface.create.
 */
package org.tallemex;

import org.tallemex.librouting.LoadCallback;
import org.tallemex.librouting.ServiceInterface;

public class ServiceInterfaceCreator {

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("librouting");
    }

    public static final ServiceInterface create(String sqliteDbPath, LoadCallback callback) {
        return ServiceInterface.create(sqliteDbPath, callback);
    }
}
