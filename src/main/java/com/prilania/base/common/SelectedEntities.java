package com.prilania.base.common;

import com.viterbi.common.entitys.SingleSelectedEntity;

import java.util.Arrays;
import java.util.List;

public class SelectedEntities {
    /** Where a picture comes from: the album or the camera. */
    public static List<SingleSelectedEntity> getSelectedItems() {
        return Arrays.asList(new SingleSelectedEntity("album", "相册"), new SingleSelectedEntity("camera", "拍照"));
    }
}
