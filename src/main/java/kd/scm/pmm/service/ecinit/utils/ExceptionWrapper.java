/*
 * Turns a failure message into a KDBizException, or, when asked to ignore failures, logs it at
 * error level and returns.
 */
package kd.scm.pmm.service.ecinit.utils;

import kd.bos.exception.KDBizException;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

public class ExceptionWrapper {
    private static final Log log = LogFactory.getLog(ExceptionWrapper.class);

    public static void wrapExceptions(boolean ignoreException, String msg) {
        if (!ignoreException) {
            // Throwing happens before the log call, so a thrown message is not also logged here.
            throw new KDBizException(msg);
        }
        log.error(msg);
    }
}
