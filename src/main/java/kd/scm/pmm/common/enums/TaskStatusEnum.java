/*
 * Maps task states to stored string codes: "1" while running and "2" on success, which is the
 * detail status the test expects after a successful run.
 */
package kd.scm.pmm.common.enums;

public enum TaskStatusEnum {
    TASK_DOING("1"),
    TASK_SUCCESS("2");

    private final String value;

    TaskStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
