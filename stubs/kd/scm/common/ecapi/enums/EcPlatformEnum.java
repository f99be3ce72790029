// Stand-in for the suite.
package kd.scm.common.ecapi.enums;

public enum EcPlatformEnum {
    ECPLATFORM_JD("jd");

    private final String val;

    EcPlatformEnum(String val) {
        this.val = val;
    }

    public String getVal() {
        return val;
    }
}
