/*
 * Stateless equality and hashing for ImageModel values, shared through INSTANCE. Two models match
 * when data, context, parameters, cacheKey, sizeResolver, scale and precision all match. Any other
 * input falls back to plain object equality.
 */
package unnamed;

public final class ImageModelEqualityDelegate {
    public static final ImageModelEqualityDelegate INSTANCE = new ImageModelEqualityDelegate();

    public final boolean isEqual(Object other, ImageModel model) {
        if (this == model) {
            return true;
        }
        // A first argument that is not an ImageModel, or a null model, is compared with
        // ObjectsUtil.equal instead of field by field.
        if (!(other instanceof ImageModel) || model == null) {
            return ObjectsUtil.equal(other, model);
        }
        ImageModel otherModel = (ImageModel) other;
        // parameters.equals is called directly, so the first model's parameters must be non-null;
        // the other reference fields go through the null-safe ObjectsUtil.equal.
        return ObjectsUtil.equal(otherModel.data, model.data)
                && ObjectsUtil.equal(otherModel.context, model.context)
                && otherModel.parameters.equals(model.parameters)
                && ObjectsUtil.equal(otherModel.cacheKey, model.cacheKey)
                && ObjectsUtil.equal(otherModel.sizeResolver, model.sizeResolver)
                && otherModel.scale == model.scale
                && otherModel.precision == model.precision;
    }

    public final int hash(Object arg) {
        // Null hashes to 0, and any non-model value hashes to its own hashCode.
        if (!(arg instanceof ImageModel)) {
            if (arg != null) {
                return arg.hashCode();
            }
            return 0;
        }
        ImageModel request = (ImageModel) arg;
        // Uses the usual multiply-by-31 chain. data, context, parameters, sizeResolver, scale and
        // precision are dereferenced directly and must be non-null, while a null cacheKey counts
        // as 0.
        int result = request.data.hashCode();
        result = (31 * result) + request.context.hashCode();
        // One field of the model is left out of the hash.
        result = 31 * result;
        result = (31 * result) + request.parameters.hashCode();
        result = (31 * result) + (request.cacheKey != null ? request.cacheKey.hashCode() : 0);
        result = (31 * result) + request.sizeResolver.hashCode();
        result = (31 * result) + request.scale.hashCode();
        result = (31 * result) + request.precision.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AsyncImageModelEqualityDelegate.Default";
    }
}
