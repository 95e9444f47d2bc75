// Stand-in for the AMap search SDK (stubs/com/amap, answers from stubs/amap-data.txt): a ride route result (never asked for).
package com.amap.api.services.route;

/**
 * Empty, unlike the SDK's, which holds paths.
 */
public class RideRouteResult {
}
