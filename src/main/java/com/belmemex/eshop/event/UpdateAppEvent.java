package com.belmemex.eshop.event;

/**
 * 应用更新检查结果
 */
public class UpdateAppEvent {
    /**
     * type==0->可更新
     * type==-1->不可用
     * type==1->强制更新
     * type==2->已是最新
     * type==3->网络未开启
     * type==4->强制更新返回
     */
    public int type;

    /**
     * Values follow the codes listed above.
     */
    public UpdateAppEvent (int type) {
        this.type = type;
    }

}
