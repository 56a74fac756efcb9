/*
 * Holds a ParamSource and offers a static helper that appends each non-empty value of a flat JSON
 * object to a base URL as a query parameter.
 */
package app.oaid.task;

import android.net.Uri;

import java.util.Iterator;

import org.json.JSONObject;

public final class QueryBuilder
{
    public QueryBuilder(ParamSource paramSource)
    {
        source = paramSource;
    }

    public static String buildUrl(String s, JSONObject jsonobject)
    {
        android.net.Uri.Builder builder = Uri.parse(s).buildUpon();
        for(Iterator iterator = jsonobject.keys(); iterator.hasNext();)
        {
            String s1 = (String)iterator.next();
            String s3 = jsonobject.optString(s1);
            boolean flag;
            if(s3 == null || s3.length() == 0)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            // empty values are left out of the query
            if(!flag)
            {
                // appendQueryParameter encodes the key and value, and any query already in the
                // base URL is kept.
                builder.appendQueryParameter(s1, jsonobject.optString(s1));
            }
        }

        return builder.build().toString();
    }

    public final ParamSource source;
}
