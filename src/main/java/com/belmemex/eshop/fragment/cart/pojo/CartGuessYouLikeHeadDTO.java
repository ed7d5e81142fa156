/*
 * List entry that carries only the header title string, stored as given.
 */
package com.belmemex.eshop.fragment.cart.pojo;

public class CartGuessYouLikeHeadDTO extends CartBaseDTO {
    
    private String title;
    
    public CartGuessYouLikeHeadDTO(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
