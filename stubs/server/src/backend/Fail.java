/*
 * Stand-in for the app's server (which cannot be had): a refusal, answered as the envelope's code and message.
 */
package backend;

final class Fail extends RuntimeException {
    final int code;

    Fail(String message) {
        this(500, message);
    }

    Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
