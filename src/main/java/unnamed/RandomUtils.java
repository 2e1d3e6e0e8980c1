package unnamed;

import android.content.Context;

import java.util.Random;

/**
 * Static helpers for converting dp to pixels and for drawing random integers.
 */
public class RandomUtils {

    public static int dpToPx(Context context, float dp) {
        if (context != null && context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10dp at
            // density 2.75 gives 27.5 + 0.5, which becomes 28.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
        // Without display metrics, density 3 is assumed and the result is truncated, not rounded.
        return (int) (dp * 3.0f);
    }

    public static int randomInt(int bound){
       return new Random().nextInt(bound);
    }

    public static boolean rollPercent(int percent){
        // A percent outside 1..100 returns false without drawing a random number.
        return percent > 0 && percent <= 100 && new Random().nextInt(100) <= percent;
    }

    public static int randomPercent(){
        return new Random().nextInt(100);
    }
}
