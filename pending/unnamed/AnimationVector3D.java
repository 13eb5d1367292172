/*
 * Holds a mutable three-component float vector behind vj's indexed interface. Components are read
 * with a(i), written with e(value, i) and counted by b(). c() makes a fresh zero vector, while d()
 * zeroes this one in place. Index 0, 1 and 2 map to v1, v2 and v3.
 */
package unnamed;

public final class AnimationVector3D extends vj {
    public float v1;
    public float v2;
    public float v3;

    public AnimationVector3D(float v1, float v2, float v3) {
        this.v1 = v1;
        this.v2 = v2;
        this.v3 = v3;
    }

    // component at index i, 0 for any other index
    @Override
    public float a(int i) {
        if (i == 0) return this.v1;
        if (i == 1) return this.v2;
        // Indices outside 0..2, negatives included, fall through to 0 instead of throwing.
        if (i != 2) return 0.0f;
        return this.v3;
    }

    // number of components
    @Override
    public int b() {
        return 3;
    }

    // new zero vector of the same size
    @Override
    public vj c() {
        return new AnimationVector3D(0.0f, 0.0f, 0.0f);
    }

    // resets all components to zero
    @Override
    public void d() {
        this.v1 = 0.0f;
        this.v2 = 0.0f;
        this.v3 = 0.0f;
    }

    // sets the component at index i; other indices are ignored
    @Override
    public void e(float value, int i) {
        if (i == 0) {
            this.v1 = value;
        } else if (i == 1) {
            this.v2 = value;
        } else if (i == 2) {
            this.v3 = value;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof AnimationVector3D) {
            AnimationVector3D v = (AnimationVector3D) other;
            // Equality compares all three components with primitive float ==, so it depends on
            // values and not on identity.
            return (v.v1 == this.v1) && (v.v2 == this.v2) && (v.v3 == this.v3);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash feeds v1's hash times 31 into StringHelpers.combineFloatHash together with v2
        // and the multiplier 31, then adds v3's hash, so component order matters.
        return Float.hashCode(this.v3) +
            StringHelpers.combineFloatHash(this.v2, Float.hashCode(this.v1) * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AnimationVector3D: v1 = ");
        sb.append(this.v1);
        sb.append(", v2 = ");
        sb.append(this.v2);
        sb.append(", v3 = ");
        sb.append(this.v3);
        return sb.toString();
    }
}
