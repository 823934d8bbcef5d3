// Part of the backend stand-in (see BackendServer): a refused request, its message is the reply's value.
package backend;

final class ApiException extends Exception {
    ApiException(String message) {
        super(message);
    }
}
