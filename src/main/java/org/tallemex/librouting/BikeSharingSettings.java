package org.tallemex.librouting;

public final class BikeSharingSettings {
    /*package*/ final boolean useHire;
    /*package*/ final boolean useReturn;

    public BikeSharingSettings(boolean useHire, boolean useReturn) {
        this.useHire = useHire;
        this.useReturn = useReturn;
    }

    public boolean getUseHire() {
        return useHire;
    }

    public boolean getUseReturn() {
        return useReturn;
    }

    @Override
    public String toString() {
        return "BikeSharingSettings{" +
                "useHire=" + useHire +
                "," + "useReturn=" + useReturn +
                "}";
    }
}
