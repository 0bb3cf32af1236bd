/*
 * Declares a package-private class with no members.
 */
package io.aida.carrot.adapters;

class EmptyMarker {
}
