// Stand-in for NeoForge's CropGrowEvent: Pre asks whether a crop may grow this time.
package net.neoforged.neoforge.event.level.block;

import net.neoforged.bus.api.Event;

public abstract class CropGrowEvent extends Event {

    public static class Pre extends CropGrowEvent {
        private Result result = Result.DEFAULT;

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }

        public enum Result {
            GROW,
            DEFAULT,
            DO_NOT_GROW
        }
    }
}
