/*
 * Holds one fixed list of cues that applies from time 0 onward: getCues returns it for any
 * non-negative time and an empty list before that, and the only event is at 0.
 */
package subtitle.decoder;

import androidx.media3.extractor.text.Subtitle;

import captions.Cue;

import common.Checks;

import java.util.Collections;
import java.util.List;

final class StaticSubtitle implements Subtitle {
    private final List<Cue> cues;

    public StaticSubtitle(List<Cue> list) {
        this.cues = list;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // A result of -1 means no event follows timeUs.
        return timeUs < 0 ? 0 : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        Checks.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
