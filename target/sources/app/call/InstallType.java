package app.call;

public enum InstallType {
    APK, // android install package
    Jump

}
