// Stand-in for JD's sign-in service.
package kd.scm.common.ecapi.jd;

import java.util.UUID;
import java.util.stream.Stream;

import kd.bos.dataentity.utils.StringUtils;

public class JDAccessTokenUtil {
    public static String getJDTokenJSON(String userName, String passWord, String tenantId, String clientId,
            String secret) {
        if (!Stream.of(userName, passWord, clientId, secret).allMatch(StringUtils::isNotBlank)) {
            return "{\"success\":\"false\",\"resultMessage\":\"account, password, client id and secret are required\"}";
        }
        // No request is sent; the token is random and expires after 365 days.
        long expires = System.currentTimeMillis() + 365L * 24 * 60 * 60 * 1000;
        return "{\"success\":\"true\",\"result\":{\"refresh_token\":\"" + UUID.randomUUID()
                + "\",\"refresh_token_expires\":\"" + expires + "\"}}";
    }
}
