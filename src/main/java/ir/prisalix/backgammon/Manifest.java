/*
 * Holds one permission name constant as a string, grouped inside a nested permission class.
 */
package ir.prisalix.backgammon;

public final class Manifest {

    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "ir.prisalix.backgammon.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
