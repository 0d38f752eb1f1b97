/*
 * Describes int arrays to an array pool: element size, length, allocation of a new array, and the
 * tag that identifies the pool.
 */
package unnamed;

public final class IntArrayPoolStrategy implements ArrayStrategy<int[]> {
    /**
     * 32 bits divided by 8 bits gives 4 bytes per element.
     */
    private static final int BYTES_PER_INTEGER = Integer.SIZE / Byte.SIZE;

    @Override
    public int getElementSizeInBytes() {
        return BYTES_PER_INTEGER;
    }

    @Override
    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }
}
