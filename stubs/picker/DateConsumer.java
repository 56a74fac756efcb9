// Stand-in for the time picker's select listener of the date-wheel picker library (not served; see
// ../pickerconfig/PickerConfig.java): told the chosen date when a time picker is confirmed.
package picker;

import java.util.Date;

public interface DateConsumer {
    void onDateChosen(Date date);
}
