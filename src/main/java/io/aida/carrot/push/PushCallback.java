/*
 * Declares an empty final class that has no fields, methods or behavior.
 */
package io.aida.carrot.push;

public final class PushCallback {
}
