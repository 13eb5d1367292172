package unnamed

import android.view.textclassifier.TextClassifier
import kotlinx.coroutines.CoroutineScope

/** Loads [target] for [id] with the refresh flag of [options]. */
private suspend fun CoroutineScope.loadTarget(
    loader: RecordLoader,
    target: LoadTarget,
    id: Long,
    options: LoadOptions,
) = loader.load(target, id, options.refresh)

/** Runs the classification request for [text] with this classifier. */
private suspend fun TextClassifier.requestClassification(
    requester: ClassificationRequester,
    text: String,
    range: Long,
) {
    // This classifier is passed on, so the request runs against this instance, not a default one.
    requester.request(text, range, this)
}

/** Animates from zero to the distance of [offset], handing each step to [ScrollStep]. */
private suspend fun ScrollStepScope.animateOffset(
    driver: ScrollDriver,
    offset: Long,
    consumed: FloatAccumulator,
) {
    val distance = driver.toDistance(offset)
    // Starts at zero, so the distance is the whole travel; each step shares the consumed
    // accumulator, the driver and this scope.
    animateValue(0f, distance, block = ScrollStep(consumed, driver, this, 7))
}

/** Sends [id] with [options] to the key of [target] through the owner's client. */
private suspend fun CoroutineScope.sendToChannel(
    owner: ChannelOwner,
    target: ChannelTarget,
    id: Long,
    options: SendOptions,
) = owner.client.send(target.key, id, options)
