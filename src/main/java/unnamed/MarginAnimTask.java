/*
 * Animates the user info header back into place. A background loop publishes a fixed number of
 * scroll steps about 10 ms apart, and each step is applied on the UI thread through
 * scrollHeaderBy. The input array holds the distance and a signed step size; progress updates add
 * the 1-based step number.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client844777.view.WeShopUserInfoView;

public final class MarginAnimTask extends AsyncTask
{
    private WeShopUserInfoView view;

    MarginAnimTask(WeShopUserInfoView view)
    {
        super();
        this.view = view;
    }

    protected final Object doInBackground(final Object params[])
    {
        return animateMargin((Integer[])params);
    }

    protected final void onProgressUpdate(final Object values[])
    {
        Integer[] params = (Integer[])values;
        // i is how far the steps so far reach, and j is what is left after them. Example: distance
        // 25, step -10, step number 3 gives i = 30 and j = -5.
        int i = Math.abs(params[1].intValue()) * params[2].intValue();
        int j = params[0].intValue() - i;
        int k;
        // a full step while distance remains, otherwise only what is left of the distance
        if(params[1].intValue() >= 0)
        {
            if(j > 0)
                k = params[1].intValue();
            else
                k = params[1].intValue() - Math.abs(j);
        } else
        {
            // For the negative step example with distance 25: steps 1 and 2 give -10 each, and
            // step 3 gives -(10 - 5) = -5. The steps total -25.
            if(j > 0)
                k = -Math.abs(params[1].intValue());
            else
                k = -(Math.abs(params[1].intValue()) - Math.abs(j));
        }
        WeShopUserInfoView.scrollHeaderBy(view, k);
    }

    protected final void onPreExecute()
    {
        // onPreExecute runs on the thread that calls execute, so the -19 priority is set on that
        // thread, not on the worker.
        android.os.Process.setThreadPriority(-19);
        super.onPreExecute();
    }

    private Void animateMargin(Integer values[])
    {
        int i = 0;
        // number of steps: distance divided by step size, rounded up
        int j = values[0].intValue() / Math.abs(values[1].intValue());
        // Example: 25 / 10 = 2 with remainder 5, so one extra step makes 3 published steps.
        if(values[0].intValue() % Math.abs(values[1].intValue()) != 0)
            j++;
        for(int k = j; i < k; i++)
        {
            // The step number is 1-based, so onProgressUpdate measures the distance covered
            // including the current step.
            publishProgress(new Integer[] {
                values[0], values[1], Integer.valueOf(1 + i)
            });
            try
            {
                // The sleep paces the animation. An interrupt is only printed, and the loop goes
                // on to the next step.
                Thread.sleep(10L);
            }
            catch(InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        return null;
    }
}
