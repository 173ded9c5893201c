// Stands in for B4A's runtime keyword Bit: bitwise operations on ints.
package anywheresoftware.b4a.keywords;

public class Bit {
    public static int And(int a, int b) {
        return a & b;
    }

    public static int Or(int a, int b) {
        return a | b;
    }

    public static int ShiftRight(int a, int shift) {
        return a >> shift;
    }

    public static int UnsignedShiftRight(int a, int shift) {
        return a >>> shift;
    }
}
