/*
 * Result codes: 200 success, 500 server error, negatives for network and JSON-format failures.
 */
package com.rentetor.community.global;

public class ResultCode {
    public static final int SUCCESS = 200;

    public static final int SERVER_ERROR = 500;
    public static final int NET_WORK_ERROR = -100;
    public static final int JSON_FORMAT_ERROR = -101;


}
