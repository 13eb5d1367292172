/*
 * Runs audio through an ordered list of processors, keeping only those that report active after
 * configuration or flush. configure threads a format through every processor; setInputBuffer then
 * rebuilds the active list and one output buffer per active stage, so it must run before input is
 * queued or output is read. queueInput and getOutput both drive drainProcessors, which passes each
 * stage's output to the next stage until a full pass moves no data. End of stream enters at the
 * first active stage and is handed down as each stage ends, and reset returns the chain to its
 * empty state.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class AudioProcessorChain {
   /**
    * Every configured processor in order; activeProcessors holds the subset that reported active
    * at the last setInputBuffer, in the same order.
    */
   public final IndexedList processors;
   public final ArrayList activeProcessors;
   /**
    * Entry i holds the latest output of activeProcessors entry i, so its length matches the active
    * count.
    */
   public ByteBuffer[] outputBuffers;
   public boolean inputEnded;

   public AudioProcessorChain(IndexedList processors) {
      this.processors = processors;
      this.activeProcessors = new ArrayList<>();
      this.outputBuffers = new ByteBuffer[0];
      AudioFormat notSet = AudioFormat.NOT_SET;
      this.inputEnded = false;
   }

   /**
    * Only active processors change the format passed on. For example, input A, an active first
    * processor returning B and an inactive second one returning C give B to the next processor,
    * and B is the result if nothing later is active.
    */
   public final AudioFormat configure(AudioFormat defaultFormat) throws UnhandledFormatException {
      if (defaultFormat.equals(AudioFormat.NOT_SET)) {
         throw new UnhandledFormatException(defaultFormat);
      } else {
         AudioFormat currentDefaultFormat = defaultFormat;

         for(int i = 0; i < this.processors.count; ++i) {
            AudioProcessor processor = (AudioProcessor)this.processors.get(i);
            AudioFormat nextDefaultFormat = processor.configure(currentDefaultFormat);
            if (processor.isActive()) {
               // An active processor must name a real output format; a NOT_SET result fails the
               // state check.
               Assertions.checkState(!nextDefaultFormat.equals(AudioFormat.NOT_SET));
               currentDefaultFormat = nextDefaultFormat;
            }
         }

         return currentDefaultFormat;
      }
   }

   public final void setInputBuffer(AudioConfigurator config) {
      this.activeProcessors.clear();
      this.inputEnded = false;

      for(int i = 0; i < this.processors.count; ++i) {
         AudioProcessor processor = (AudioProcessor)this.processors.get(i);
         processor.flush(config);
         if (processor.isActive()) {
            AudioConfiguratorBuilder builder = new AudioConfiguratorBuilder();
            // The chained assignment copies the incoming time into both the builder and timeUs
            // before adjustTime replaces it, so each later processor sees the time as shifted by
            // all earlier active ones.
            long timeUs = builder.timeUs = config.timeUs;
            builder.metadata = config.metadata;
            builder.options = config.options;
            builder.timeUs = processor.adjustTime(timeUs);
            config = builder.toSnapshot();
            this.activeProcessors.add(processor);
         }
      }

      // Buffers are rebuilt at the new active count and seeded with each processor's current
      // output, so drainProcessors can see which stages still hold data.
      this.outputBuffers = new ByteBuffer[this.activeProcessors.size()];

      for(int i = 0; i <= this.getLastIndex(); ++i) {
         this.outputBuffers[i] = ((AudioProcessor)this.activeProcessors.get(i)).getOutput();
      }

   }

   /**
    * This is -1 when no processor is active, which makes the loops over outputBuffers run zero
    * times.
    */
   public final int getLastIndex() {
      return this.outputBuffers.length - 1;
   }

   public final ByteBuffer getOutput() {
      if (!this.isActive()) {
         return AudioProcessor.EMPTY_BUFFER;
      } else {
         ByteBuffer buffer = this.outputBuffers[this.getLastIndex()];
         if (buffer.hasRemaining()) {
            return buffer;
         } else {
            // The last stage is empty, so one drain with no new input pulls pending data through
            // the earlier stages before the final buffer is read again.
            this.drainProcessors(AudioProcessor.EMPTY_BUFFER);
            return this.outputBuffers[this.getLastIndex()];
         }
      }
   }

   public final boolean isEnded() {
      // All three parts are needed: input must be finished, the last stage must report ended, and
      // its final buffer must be fully read.
      return this.inputEnded && ((AudioProcessor)this.activeProcessors.get(this.getLastIndex())).isEnded() && !this.outputBuffers[this.getLastIndex()].hasRemaining();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof AudioProcessorChain) {
            IndexedList otherProcessors = ((AudioProcessorChain)other).processors;
            IndexedList processors = this.processors;
            // The chains are equal only when both hold the same processor objects in the same
            // order.
            if (processors.count == otherProcessors.count) {
               // processors are compared by identity
               for(int i = 0; i < processors.count; ++i) {
                  if (processors.get(i) != otherProcessors.get(i)) {
                     return false;
                  }
               }

               return true;
            }
         }

         return false;
      }
   }

   public final boolean isActive() {
      return !this.activeProcessors.isEmpty();
   }

   public final void drainProcessors(ByteBuffer inputBuffer) {
      // Passes repeat until none moves data, since a stage may take only part of its input or emit
      // output after later stages were visited.
      boolean madeProgress = true;

      while(madeProgress) {
         madeProgress = false;

         for(int i = 0; i <= this.getLastIndex(); ++i) {
            // A stage whose output is still unread is skipped, so its buffer is not overwritten
            // before the next stage takes it.
            if (!this.outputBuffers[i].hasRemaining()) {
               AudioProcessor processor = (AudioProcessor)this.activeProcessors.get(i);
               if (processor.isEnded()) {
                  // An ended stage with an empty output hands end of stream to the next stage; the
                  // last stage has no successor.
                  if (!this.outputBuffers[i].hasRemaining() && i < this.getLastIndex()) {
                     ((AudioProcessor)this.activeProcessors.get(i + 1)).queueEndOfStream();
                  }
               } else {
                  // Stage 0 reads the chain input, or the empty buffer once that is used up; later
                  // stages read the previous stage's output.
                  ByteBuffer input = i > 0 ? this.outputBuffers[i - 1] : (inputBuffer.hasRemaining() ? inputBuffer : AudioProcessor.EMPTY_BUFFER);
                  long previousRemaining = (long)input.remaining();
                  processor.queueInput(input);
                  this.outputBuffers[i] = processor.getOutput();
                  // Progress means input bytes were consumed or output appeared. For example, 100
                  // bytes queued with 40 left over counts, as does a stage that emits data from
                  // earlier input.
                  madeProgress |= previousRemaining - (long)input.remaining() > 0L || this.outputBuffers[i].hasRemaining();
               }
            }
         }
      }

   }

   public final void queueEndOfStream() {
      // The inputEnded flag makes repeat calls no-ops and makes queueInput ignore further data.
      if (this.isActive() && !this.inputEnded) {
         this.inputEnded = true;
         ((AudioProcessor)this.activeProcessors.get(0)).queueEndOfStream();
      }

   }

   @Override
   public final int hashCode() {
      return this.processors.hashCode();
   }

   public final void queueInput(ByteBuffer inputBuffer) {
      if (this.isActive() && !this.inputEnded) {
         this.drainProcessors(inputBuffer);
      }

   }

   public final void reset() {
      for(int i = 0; i < this.processors.count; ++i) {
         AudioProcessor processor = (AudioProcessor)this.processors.get(i);
         // Each processor is flushed with the default configurator before its reset. The active
         // list and buffers are then emptied, so isActive reports false until the next
         // setInputBuffer.
         processor.flush(AudioConfigurator.DEFAULT);
         processor.reset();
      }

      this.activeProcessors.clear();
      this.outputBuffers = new ByteBuffer[0];
      AudioFormat notSet = AudioFormat.NOT_SET;
      this.inputEnded = false;
   }
}
