/*
 * Parses the "name" field of a JSON object into typed items. The string is split on ';' and each
 * piece is matched to an ItemType. Each piece with a known type keeps the quoted arguments found
 * between its first '(' and its last ')'. handleTid passes an item's second and third arguments to
 * TidReporter when the item has exactly three and the first is "tid".
 */
package app.tracking.parse;

import core.AppContextHolder;

import report.TidReporter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ItemParser {
    // region
    public final ItemType type;
    /**
     * Null when the item has no usable parentheses; otherwise one entry per argument, with quotes
     * removed.
     */
    public String[] args;
    // endregion

    // Begin
    public ItemParser(ItemType type) {
        this.type = type;
    }
    // End

    public static ArrayList parseItems(JSONObject json) {
        String names;
        ArrayList<ItemParser> list1 = new ArrayList<>();

        // Null input gives an empty list, never null.
        if (json == null) {
            return list1;
        }
        names = json.optString("name", "");
        String[] granted = null;
        // An empty or missing "name" leaves granted null, so the loop is skipped and the empty
        // list is returned.
        if (!TextUtils.isEmpty(names)) {
            granted = names.split(";");
        }
        int i = 0;
        while (granted != null && i < granted.length) {
            ItemType type = ItemType.from(granted[i]);
            // Pieces that ItemType.from maps to None are dropped; from receives the whole piece,
            // parentheses included.
            if (type == ItemType.None) {
                i++;
            } else {
                String item = granted[i];
                ItemParser parser = new ItemParser(type);

                ArrayList<String> list = new ArrayList<>();
                // 40 is '(' and 41 is ')'
                int startIndex = item.indexOf(40);
                int endIndex = item.lastIndexOf(41);
                String[] argsList;

                // A missing '(' or ')', or ')' before '(', gives null args; "x()" still takes the
                // else branch and yields one empty argument.
                if (startIndex == -1 || endIndex == -1 || endIndex <= startIndex) {
                    argsList = null;
                } else {
                    for (String s : item.substring(
                            startIndex + 1,
                            endIndex).split("' *, *'", -1)) {
                        // Removes every single and double quote in the piece, so the example above
                        // becomes ["tid", "a", "b"].
                        list.add(s.trim()
                                .replaceAll("'", "")
                                .replaceAll("\"", ""));
                    }

                    String[] emptyArray = new String[0];
                    // toArray with a zero-length array allocates a new String[] of the list's
                    // size.
                    argsList = (String[]) (list).toArray(emptyArray);
                }

                parser.args = argsList;
                list1.add(parser);
                i++;
            }
        }
        return list1;
    }

    public static void handleTid(ItemParser parser) {
        String[] values = parser.args;
        // Exactly three arguments are required, such as the ["tid", "a", "b"] above.
        if (values == null || values.length != 3) {
            return;
        }
        if (TextUtils.equals("tid", values[0])) {
            // The cast requires the AppContextHolder singleton's context field to hold a Context.
            TidReporter reporter = TidReporter.getInstance(
                    (Context) AppContextHolder.getInstance().context);
            String[] args = parser.args;
            // If the second or third argument is empty, the method returns without reporting; it
            // also returns when the first argument is not "tid".
            if (!TextUtils.isEmpty(args[1])) {
                String[] args2 = parser.args;
                if (!TextUtils.isEmpty(args2[2])) {
                    String[] args3 = parser.args;
                    reporter.report(args3[1], args3[2]);
                    return;
                }
                return;
            }
            return;
        }
    }
}
