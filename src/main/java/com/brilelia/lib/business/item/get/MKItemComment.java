/*
 * Holds a list of comments for an item together with a comment count. The count is stored
 * separately, so it need not equal the list's size, and it reads 0 when unset.
 */
package com.brilelia.lib.business.item.get;

import java.io.Serializable;
import java.util.List;

public class MKItemComment  implements Serializable {

	private List<MKComment> comment_list;
	private int comment_number;

	public List<MKComment> getComment_list() {
		return comment_list;
	}

	public void setComment_list(List<MKComment> comment_list) {
		this.comment_list = comment_list;
	}

	public int getComment_number() {
		return comment_number;
	}

	public void setComment_number(int comment_number) {
		this.comment_number = comment_number;
	}

}
