// Stand-in for BasePopup 2.x (razerdp.util.animation, not served by any registry):
// asAnimation() starts a builder that joins translation and scale configs into one
// AnimationSet for a popup's show or dismiss.
package razerdp.util.animation;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    public static AnimationBuilder asAnimation() {
        return new AnimationBuilder();
    }

    public static class AnimationBuilder {
        private final List<Animation> parts = new ArrayList<>();

        public AnimationBuilder withTranslation(TranslationConfig config) {
            parts.add(config.build());
            return this;
        }

        public AnimationBuilder withScale(ScaleConfig config) {
            parts.add(config.build());
            return this;
        }

        public Animation toShow() {
            return build();
        }

        public Animation toDismiss() {
            return build();
        }

        private Animation build() {
            AnimationSet set = new AnimationSet(true);
            for (Animation part : parts) {
                set.addAnimation(part);
            }
            set.setDuration(300);
            return set;
        }
    }
}
