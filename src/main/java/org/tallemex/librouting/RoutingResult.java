/*
 * Status returned by ServiceInterface calls such as load, reroute and applyReroutingResponse.
 */
package org.tallemex.librouting;

public enum RoutingResult {
    OK,
    FAILED,
    INTERRUPTED;
}
