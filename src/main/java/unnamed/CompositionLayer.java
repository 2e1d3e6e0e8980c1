/*
 * Groups child layers built from layer models, as a precomposition, and draws them as one. The
 * constructor builds each child, pairs matte layers with the layers they mask, and links parents
 * by id. Drawing clips to the precomp size and paints the children from last to first. It uses an
 * offscreen layer when one group alpha must be applied. Progress passes through an optional
 * time-remap animation, a start offset and a time stretch, and then goes to every child. hasMatte
 * and hasMasks cache their first answer.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

public class CompositionLayer extends BaseLayer {

    /**
     * Children in model order, with matte layers left out. Drawing walks from the end to index 0,
     * so the last entry is painted first.
     */
    private final List<BaseLayer> layers = new ArrayList<>();
    /**
     * Scratch rectangles reused on every getBounds and drawLayer call, so no new rectangle is
     * allocated per frame.
     */
    private final RectF layerBounds = new RectF();
    private final RectF clipBounds = new RectF();

    /**
     * Its alpha is set to the parent alpha just before an offscreen layer is saved.
     */
    private Paint layerPaint = new Paint();
    // Boolean values might be null, so keep the nullable Boolean objects so we can tell when it's
    // uninitialized.
    @Nullable private Boolean cachedHasMasks;
    @Nullable private Boolean cachedHasMatte;
    /**
     * Null when the model has no time remapping and no value callback has replaced it.
     */
    @Nullable private BaseKeyframeAnimation<Float, Float> timeRemapAnimation;

    public CompositionLayer(
            com.airbnb.lottie.O0O0O0O lottieDrawable, LayerModel layerModel, List<LayerModel> layerModels,
            LottieComposition composition
    ) {
        super(lottieDrawable, layerModel);

        AnimatableFloatValue timeRemapping = layerModel.getTimeRemapping();
        // The animation is registered with addAnimation and given this layer as its update
        // listener, so its changes reach this layer.
        if (timeRemapping != null) {
            timeRemapAnimation = timeRemapping.createAnimation();
            addAnimation(timeRemapAnimation);
            //noinspection ConstantConditions
            timeRemapAnimation.addUpdateListener(this);
        } else {
            timeRemapAnimation = null;
        }

        // Maps each layer id to its built layer, so parents can be linked once every child exists.
        LongSparseArray<BaseLayer> layerMap = new LongSparseArray<>(composition.getLayers().size());

        BaseLayer mattedLayer = null;
        // Walks the models backwards. A layer whose matte type is ADD or INVERT is kept, and the
        // next layer processed, which is the model just before it, becomes its matte. That matte
        // is not added to layers. For example, with models [A, B] where B uses ADD: B is added,
        // then A becomes B's matte, and layers ends up as [B].
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            LayerModel lm = layerModels.get(i);
            BaseLayer layer = BaseLayer.create(lm, lottieDrawable, composition);
            // A model that creates no layer is skipped without clearing mattedLayer, so the next
            // layer that does get created becomes the matte.
            if (layer == null) {
                continue;
            }
            // Matte layers go into the map too, so they can still serve as parents.
            layerMap.put(layer.getLayerModel().getId(), layer);

            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer);
                mattedLayer = null;
            } else {
                layers.add(0, layer);
                switch (lm.getMatteType()) {
                    case ADD:
                    case INVERT:
                        mattedLayer = layer;
                        break;
                    default:
                        break;
                }
            }
        }

        // Parents are linked in a second pass so that a parent can come anywhere in the list. A
        // parent id with no match leaves the layer without a parent.
        for (int i = 0; i < layerMap.size(); i++) {
            long key = layerMap.keyAt(i);
            BaseLayer layerView = layerMap.get(key);
            if (layerView == null) {
                continue;
            }

            BaseLayer parentLayer = layerMap.get(layerView.getLayerModel().getParentId());
            if (parentLayer != null) {
                layerView.setParentLayer(parentLayer);
            }
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Each child's bounds are computed from zero with boundsMatrix and merged in. RectF.union
        // skips empty rectangles, so a child with no area does not grow the result.
        super.getBounds(outBounds, parentMatrix, applyParents);
        for (int i = layers.size() - 1; i >= 0; i--) {
            layerBounds.set(0, 0, 0, 0);
            BaseLayer layer = layers.get(i);
            layer.getBounds(layerBounds, boundsMatrix, true);
            outBounds.union(layerBounds);
        }
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // A null callback clears the callback on the current remap animation. A non-null one
        // installs a new ValueCallbackKeyframeAnimation, which is registered like the model's own.
        if (property == LottieProperty.TIME_REMAP) {
            if (callback == null) {
                if (timeRemapAnimation != null) {
                    timeRemapAnimation.setValueCallback(null);
                }
            } else {
                timeRemapAnimation = new ValueCallbackKeyframeAnimation<>(callback);
                timeRemapAnimation.addUpdateListener(this);
                addAnimation(timeRemapAnimation);
            }
        }
    }

    @Override
    void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        TraceUtils.beginSection("CompositionLayer#draw");
        // Clip region is the precomp size mapped into canvas space by the parent matrix.
        clipBounds.set(0, 0, layerModel.getPreCompWidth(),
                layerModel.getPreCompHeight());
        parentMatrix.mapRect(clipBounds);

        // An offscreen layer is used only when lottieDrawable.B() is true, there is more than one
        // child, and the alpha is below 255. The group alpha is then applied once to the combined
        // children instead of to each child.
        boolean isDrawingWithOffscreenLayer = lottieDrawable.B()
                && layers.size() > 1
                && parentAlpha != 255;

        int alpha = parentAlpha;
        if (isDrawingWithOffscreenLayer) {
            layerPaint.setAlpha(parentAlpha);
            CanvasUtils.saveLayer(canvas, clipBounds, layerPaint);
            // The offscreen layer already applies the parent alpha.
            alpha = 255;
        } else {
            canvas.save();
        }

        for (int i = layers.size() - 1; i >= 0; i--) {
            boolean nonEmptyClip = true;
            // clipRect returns false when the clip becomes empty, and the child is then skipped.
            // Applying the same rectangle again does not change the clip.
            if (!clipBounds.isEmpty()) {
                nonEmptyClip = canvas.clipRect(clipBounds);
            }
            if (nonEmptyClip) {
                layers.get(i).draw(canvas, parentMatrix, alpha);
            }
        }
        // Undoes either the save or the saveLayer from above, which also composites the offscreen
        // layer.
        canvas.restore();
        TraceUtils.endSection("CompositionLayer#draw");
    }

    @Override
    protected void resolveChildKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator,
            KeyPath currentPartialKeyPath
    ) {
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
        }
    }

    @Override
    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        // With a remap animation, its value is converted to frames and then to a progress. For
        // example, a value of 2.0 at 30 fps, start frame 0 and 60 duration frames gives 60 /
        // 60.01, about 0.9998.
        super.setProgress(progress);
        if (timeRemapAnimation != null) {
            LottieComposition composition = lottieDrawable.g();
            float frameDuration = (composition.getDurationFrames() + 0.01f);
            progress =
                    ((timeRemapAnimation.getValue() * layerModel.getComposition().getFrameRate())
                            - layerModel.getComposition().getStartFrame()) / frameDuration;
        }
        // The start offset is applied only without remapping. For example, progress 0.5 with start
        // progress 0.2 and time stretch 2 becomes (0.5 - 0.2) / 2 = 0.15.
        if (timeRemapAnimation == null) {
            progress -= layerModel.getStartProgress();
        }
        // A stretch of zero skips the division, which keeps the progress finite.
        if (layerModel.getTimeStretch() != 0) {
            progress /= layerModel.getTimeStretch();
        }
        for (int i = layers.size() - 1; i >= 0; i--) {
            layers.get(i).setProgress(progress);
        }
    }

    /**
     * Does this composition have a matte layer?
     */
    public boolean hasMatte() {
        // Checks this layer, then its children, and recurses into nested compositions. The first
        // answer is cached, and nothing here resets the cache.
        if (cachedHasMatte == null) {
            if (hasMatteOnThisLayer()) {
                cachedHasMatte = true;
                return true;
            }
            for (int i = layers.size() - 1; i >= 0; i--) {
                BaseLayer layer = layers.get(i);
                if (layer.hasMatteOnThisLayer()) {
                    cachedHasMatte = true;
                    return true;
                } else if (layer instanceof CompositionLayer && ((CompositionLayer) layer).hasMatte()) {
                    cachedHasMatte = true;
                    return true;
                }
            }
            cachedHasMatte = false;
        }
        return cachedHasMatte;
    }

    public boolean hasMasks() {
        // Unlike hasMatte, this looks only at this layer and its direct children; it does not
        // recurse into nested compositions.
        if (cachedHasMasks == null) {
            if (hasMasksOnThisLayer()) {
                cachedHasMasks = true;
                return true;
            }
            for (int i = layers.size() - 1; i >= 0; i--) {
                BaseLayer layer = layers.get(i);
                if (layer.hasMasksOnThisLayer()) {
                    cachedHasMasks = true;
                    return true;
                }
            }
            cachedHasMasks = false;
        }
        return cachedHasMasks;
    }
}
