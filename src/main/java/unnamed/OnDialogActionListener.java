package unnamed;

public interface OnDialogActionListener {
    void onDialogAction(com.afollestad.materialdialogs.O0O0O0O0O dialog);
}
