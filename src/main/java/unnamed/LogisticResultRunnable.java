/*
 * Applies a logistic query result on the UI thread. It gives each trace a date label, hands the
 * list to the adapter, and fills an info line with the time since the last trace. The date labels
 * depend on the last year, month and day stored on the view. The loop updates those fields as it
 * walks the traces in order, and they are reset to today once the loop ends. A failed status posts
 * LogisticErrorRunnable instead.
 */
package unnamed;

import cn.zhui.client844777.view.WeShopLogisticView;

import java.text.ParseException;
import java.util.Date;

final class LogisticResultRunnable implements Runnable
{
    final LogisticQueryRunnable task;
    final LogisticResult result;

    LogisticResultRunnable(LogisticQueryRunnable task, LogisticResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run() {

        if (this.result.status.success)
		{
			for (int i = 0; i < this.result.data.traces.size(); i++)
			{
				try
                {
					LogisticTraceItem logisticItem = (LogisticTraceItem)this.result.data.traces.get(i);
					// A time that the view's date format cannot parse skips only that trace, which
					// then keeps whatever dateLabel it already had.
					Date date = WeShopLogisticView.getDateFormat(this.task.listener.view).parse(logisticItem.time);
					
					if (i == 0)
					{
                        WeShopLogisticView.setLastYear(this.task.listener.view, date.getYear());
                        WeShopLogisticView.setLastMonth(this.task.listener.view, date.getMonth());
                        WeShopLogisticView.setLastDay(this.task.listener.view, date.getDate());
						// The label is the text between the first hyphen and the first space, so a
						// time shaped "yyyy-MM-dd HH:mm:ss" yields its "MM-dd" part.
						logisticItem.dateLabel = logisticItem.time.substring(logisticItem.time.indexOf("-") + 1, logisticItem.time.indexOf(" "));
					}
					else
					{
						// Only the first entry of each day shows a date label
						if (WeShopLogisticView.getLastYear(this.task.listener.view) == date.getYear()
								&& WeShopLogisticView.getLastMonth(this.task.listener.view) == date.getMonth()
								&& WeShopLogisticView.getLastDay(this.task.listener.view) == date.getDate())
						{
							logisticItem.dateLabel = "";
						}
						else
						{
                            WeShopLogisticView.setLastYear(this.task.listener.view, date.getYear());
                            WeShopLogisticView.setLastMonth(this.task.listener.view, date.getMonth());
                            WeShopLogisticView.setLastDay(this.task.listener.view, date.getDate());
							logisticItem.dateLabel = logisticItem.time.substring(logisticItem.time.indexOf("-") + 1, logisticItem.time.indexOf(" "));
						}
						
						// The today and yesterday checks apply only to labelled entries after the
						// first; the first entry always keeps its raw month-day label.
						if (!logisticItem.dateLabel.equals(""))
						{
							Date now = new Date();
							if (date.getYear() == now.getYear() && date.getMonth() == now.getMonth() && date.getDate() == now.getDate())
							{
								logisticItem.dateLabel = WeShopLogisticView.getActivity(this.task.listener.view).getString(2131165607);
							}
							// If adding one day to the trace date gives today, the trace is from
							// yesterday, and its label is replaced by a second string resource.
							DateCalculator cal = new DateCalculator(date);
                            cal.addDays(1);
                            if (cal.getYear() == now.getYear() && cal.getMonth() == now.getMonth() && cal.getDay() == now.getDate())
							{
								logisticItem.dateLabel = WeShopLogisticView.getActivity(this.task.listener.view).getString(2131165608);
							}
						}
					}
                }
                catch (ParseException e)
                {
					e.printStackTrace();
				}
			}

            WeShopLogisticView.getAdapter(this.task.listener.view).setItems(this.result.data.traces);
            WeShopLogisticView.getAdapter(this.task.listener.view).notifyDataSetChanged();

			try
			{
				// Runs only when traces exist; the stored date fields are reset to the current day
				// here.
				if (this.result.data.traces.size() > 0)
				{
					Date now = new Date();
                    WeShopLogisticView.setLastYear(this.task.listener.view, now.getYear());
                    WeShopLogisticView.setLastMonth(this.task.listener.view, now.getMonth());
                    WeShopLogisticView.setLastDay(this.task.listener.view, now.getDate());

					LogisticTraceItem lastLogisticItem = (LogisticTraceItem)this.result.data.traces.get(this.result.data.traces.size() - 1);
					Date last = WeShopLogisticView.getDateFormat(this.task.listener.view).parse(lastLogisticItem.time);
					// Both values are truncated: a gap of 50 hours gives 2 days, and 50 - 2 * 24 =
					// 2 hours.
					long day = (now.getTime() - last.getTime()) / 1000L / 24L / 60L / 60L;
                    long hour = (now.getTime() - last.getTime()) / 1000L / 60L / 60L - (day * 24L);
                    // In the string resource, the # placeholder takes the days and the *
                    // placeholder takes the hours.
                    String infoString = WeShopLogisticView.getActivity(this.task.listener.view).getString(2131165606)
                            .replace("#", String.valueOf(day))
                            .replace("*", String.valueOf(hour));
					WeShopLogisticView.getInfoText(this.task.listener.view).setText(infoString);
				}
			}
            catch (ParseException e) {
				e.printStackTrace();
			}
		}
		else
		{
			WeShopLogisticView.getUiHandler(this.task.listener.view).post(new LogisticErrorRunnable(this));
		}
    }
}
