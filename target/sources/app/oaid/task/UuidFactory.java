package app.oaid.task;

import java.util.UUID;

import app.log.LazyValue;

public final class UuidFactory
{

    public UuidFactory()
    {
    }

    /**
     * compute ignores its arguments and returns a new random version-4 UUID string.
     */
    public static final LazyValue FACTORY = new LazyValue() {

        @Override
        public final Object compute(Object aobj[])
        {
            return UUID.randomUUID().toString();
        }
    }
;

}
