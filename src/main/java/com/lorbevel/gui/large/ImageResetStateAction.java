package com.lorbevel.gui.large;

import unnamed.eq2;
import unnamed.FileCacheManager;
import unnamed.hs5;
import unnamed.ul1;

final class ImageResetStateAction extends eq2 implements ul1 {
    public static final ImageResetStateAction INSTANCE = new ImageResetStateAction();

    ImageResetStateAction() {
        super(1);
    }

    public final void invoke(Integer num) {
        FileCacheManager.INSTANCE.reset();
    }

    @Override
    public Object invoke(Object o) {
        invoke((Integer) o);
        return hs5.O0O0O0O;
    }
}
