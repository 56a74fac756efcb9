package app.faceunity;

/**
 * Receives parameters one value at a time: twenty-seven float setters, one resource path string
 * and one boolean toggle.
 */
public interface FaceParamSink {
    void setParam1(float value);

    void setParam2(float value);

    void setParam3(float value);

    void setParam4(float value);

    void setParam5(float value);

    void setParam6(float value);

    void setParam7(float value);

    void setParam8(float value);

    void setResourcePath(String value);

    void setParam9(float value);

    void setParam10(float value);

    void setParam11(float value);

    void setParam12(float value);

    void setParam13(float value);

    void setParam14(float value);

    void setParam15(float value);

    void setParam16(float value);

    void setParam17(float value);

    void setParam18(float value);

    void setParam19(float value);

    void setParam20(float value);

    /**
     * The only boolean setter; the float numbering continues after it.
     */
    void setToggle(boolean value);

    void setParam21(float value);

    void setParam22(float value);

    void setParam23(float value);

    void setParam24(float value);

    void setParam25(float value);

    void setParam26(float value);

    void setParam27(float value);
}
