// Stand-in for the time picker's select listener under its shrunk name, as the profile editor's
// listener implements it (see ../picker/DateConsumer.java): told the chosen date.
package o00000Oo;

import java.util.Date;

public interface OooO_2 extends picker.DateConsumer {
    void OooO00o(Date date);

    @Override
    default void onDateChosen(Date date) {
        OooO00o(date);
    }
}
