// Stand-in for the mall core.
package kd.scm.malcore.domain;

import java.util.HashMap;
import java.util.Map;

public class GoodsSameRule {
    private final Map<String, Object> esFilter = new HashMap<>();

    public Map<String, Object> getEsFilter() {
        return esFilter;
    }
}
