// Stand-in for the platform.
package kd.bos.entity.operate.result;

public class OperationResult {
    private final String message;

    public OperationResult(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return message == null;
    }

    public String getMessage() {
        return message;
    }
}
