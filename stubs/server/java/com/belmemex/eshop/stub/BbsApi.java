// Stand-in for the app's shop backend (stubs/server), used by tests and local runs; not part of the app.
package com.belmemex.eshop.stub;

import com.belmemex.eshop.stub.ShopServer.Fail;
import com.belmemex.eshop.stub.ShopServer.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's backend (see {@link ShopServer}): the forum (tabs, banners, posts, likes,
 * comments, search, posting) and goods materials (posts of module "goodsMaterial").
 * A post: {id, module, title, summary, lstPics, user_id, created, goodsinfo_id, views, likes[user ids],
 * comments[{commentId, user_id, text, commentPics, createdate, likes[], children[]}]}.
 * Likes: type 1/2 like, 3/4 take back. Fail codes: 32001 unknown post or comment.
 */
class BbsApi {

    static final String MATERIAL = "goodsMaterial";

    static void register(ShopServer s) throws JSONException {
        ShopStore st = s.store;
        JSONObject bbs = st.db.getJSONObject("bbs");
        JSONArray posts = bbs.getJSONArray("posts");
        s.open("/community/bbs/contentTabNameAjax", r -> new JSONObject().put("pageTabList", bbs.getJSONArray("tabs")));
        s.open("/community/bbs/contentTabAjax", r -> new JSONObject().put("pageImageList", bbs.getJSONArray("banners"))
                .put("defaultSearchWords", bbs.optString("searchWords")));
        s.open("/community/bbs/contentListAjax", r -> {
            JSONArray out = new JSONArray();
            int size = r.i("pageSize", 10), from = Math.max(0, r.i("pageNumber", 1) - 1) * size, n = 0;
            for (int i = posts.length() - 1; i >= 0; i--) {
                JSONObject p = posts.getJSONObject(i);
                if (!r.s("module").isEmpty() && !r.s("module").equals(p.getString("module"))) continue;
                if (!r.s("contentId").isEmpty() && !r.s("contentId").equals(p.getString("id")) && !r.s("contentId").equals(p.optString("goodsinfo_id"))) continue;
                if (n++ >= from && out.length() < size) out.put(item(st, p, r.user));
            }
            return new JSONObject().put("contentList", new JSONObject().put("list", out));
        });
        s.open("/community/bbs/detail", r -> {
            JSONObject p = post(posts, r.s("contentId"));
            p.put("views", p.optInt("views") + 1);
            JSONObject author = author(st, p);
            return new JSONObject().put("content", new JSONObject().put("title", p.getString("title")).put("summary", p.optString("summary"))
                    .put("createTime", p.getString("created")).put("author", new JSONObject().put("nick", author.optString("nickName")).put("avatar", author.optString("customerImage")))
                    .put("likesFlag", liked(p, r.user) ? 1 : 0).put("likesNumber", ShopStore.list(p, "likes").length())
                    .put("replayNumber", ShopStore.list(p, "comments").length()).put("replayType", 1)
                    .put("relaGoods", p.optString("relaGoods")));
        });
        s.open("/team/getRelaGoods", r -> {
            JSONArray out = new JSONArray();
            for (String uid : r.s("relaGoodsIds").split(",")) {
                JSONObject it = st.item(uid.trim());
                if (it != null) out.put(st.listItem(it, r.user));
            }
            return new JSONObject().put("item_list", out).put("total_count", out.length());
        });
        s.open("/community/bbs/commentlist", r -> {
            JSONArray comments = ShopStore.list(post(posts, r.s("contentId")), "comments");
            JSONArray out = new JSONArray();
            int size = r.i("pageSize", 10), from = Math.max(0, r.i("pageIndex", 1) - 1) * size;
            for (int i = comments.length() - 1 - from; i >= 0 && out.length() < size; i--) out.put(comment(st, comments.getJSONObject(i), r.user));
            return new JSONObject().put("commentList", out).put("totalNumber", comments.length());
        });
        s.login("/community/bbs/likes", r -> {
            JSONObject target = r.s("commentId").isEmpty() ? post(posts, r.s("contentId")) : commentById(posts, r.s("commentId"));
            JSONArray likes = ShopStore.list(target, "likes");
            String me = String.valueOf(r.u().getLong("id"));
            boolean like = r.i("type", 1) < 3;
            for (int i = 0; i < likes.length(); i++) if (likes.get(i).toString().equals(me)) likes.remove(i--);
            if (like) likes.put(me);
            return new JSONObject().put("likesFlag", like ? 1 : 0).put("likesNumber", likes.length());
        });
        s.login("/community/bbs/savecomment", r -> {
            JSONObject p = post(posts, r.s("contentId"));
            if (r.s("text").trim().isEmpty()) throw new Fail("10001", "请输入评论内容");
            JSONArray pics = r.arr("commentPics"); // the app sends the pictures as a JSON list
            ShopStore.list(p, "comments").put(new JSONObject().put("commentId", Long.parseLong(st.nextId())).put("user_id", r.u().getLong("id"))
                    .put("text", r.s("text")).put("commentPics", pics).put("createdate", TradeApi.now()));
            return new JSONObject().put("commentNumber", ShopStore.list(p, "comments").length());
        });
        s.login("/community/bbs/savechildcomment", r -> {
            JSONObject parent = commentById(posts, r.s("parentCommentId").isEmpty() ? r.s("commentId") : r.s("parentCommentId"));
            if (r.s("text").trim().isEmpty()) throw new Fail("10001", "请输入回复内容");
            JSONObject to = ShopStore.find(st.db.getJSONArray("users"), "id", r.s("commentUserId"));
            ShopStore.list(parent, "children").put(new JSONObject().put("commentId", Long.parseLong(st.nextId()))
                    .put("fromuserId", r.u().getLong("id")).put("fromuserNick", r.u().optString("nickName"))
                    .put("touserId", to == null ? 0 : to.getLong("id")).put("touserNick", to == null ? "" : to.optString("nickName"))
                    .put("text", r.s("text")).put("createdate", TradeApi.now()));
            return new JSONObject().put("comment", comment(st, parent, r.user));
        });
        // offset is the page number from 1 (BbsSearchResultActivity)
        s.open("/topic/searchTopic", r -> {
            JSONArray out = new JSONArray();
            String kw = r.s("keyword");
            int count = r.i("count", 10), from = Math.max(0, r.i("offset", 1) - 1) * count, n = 0;
            for (int i = posts.length() - 1; i >= 0; i--) {
                JSONObject p = posts.getJSONObject(i);
                if (kw.isEmpty() || !(p.getString("title").contains(kw) || p.optString("summary").contains(kw))) continue;
                if (n++ < from || out.length() >= count) continue;
                JSONArray pics = ShopStore.list(p, "lstPics");
                out.put(new JSONObject().put("id", p.getLong("id")).put("title", p.getString("title")).put("content", p.optString("summary"))
                        .put("author", author(st, p).optString("nickName"))
                        // category "1" = goods material (opens its materials), type = where it comes from, shown as "来自:"
                        .put("category", MATERIAL.equals(p.getString("module")) ? "1" : "2")
                        .put("type", ShopStore.find(bbs.getJSONArray("tabs"), "module", p.getString("module")) == null ? p.getString("module")
                                : ShopStore.find(bbs.getJSONArray("tabs"), "module", p.getString("module")).getString("title"))
                        .put("fig", pics.length() > 0 ? pics.getString(0) : "").put("timeStr", p.getString("created")));
            }
            return new JSONObject().put("data", out);
        });
        s.login("/community/moduleCat", r -> {
            JSONArray out = new JSONArray();
            JSONArray modules = bbs.getJSONArray("modules");
            for (int i = 0; i < modules.length(); i++)
                if (r.s("module").isEmpty() || r.s("module").equals(modules.getJSONObject(i).getString("module"))) out.put(modules.get(i));
            return new JSONObject().put("modules", out);
        });
        s.login("/community/uploadArticle", r -> {
            JSONObject a = r.obj("article");
            if (a.optString("articleTitle").trim().isEmpty() || a.optString("articleContent").trim().isEmpty())
                throw new Fail("10001", "请填写标题和内容");
            if (ShopStore.find(bbs.getJSONArray("modules"), "module", a.optString("module")) == null) throw new Fail("10001", "请选择版块");
            JSONArray pics = new JSONArray();
            JSONArray images = a.optJSONArray("articleImageList");
            for (int i = 0; images != null && i < images.length(); i++) {
                JSONObject img = images.getJSONObject(i);
                pics.put(img.optString("imgUrl").isEmpty() ? img.optString("imgPath") : img.optString("imgUrl"));
            }
            posts.put(new JSONObject().put("id", st.nextId()).put("module", a.getString("module")).put("modulecatId", a.optString("modulecatId"))
                    .put("title", a.getString("articleTitle")).put("summary", a.getString("articleContent")).put("lstPics", pics)
                    .put("user_id", r.u().getLong("id")).put("created", TradeApi.now()));
            return null;
        });

        // goods materials
        s.open("/queryGoodsMaterialInfo", r -> {
            JSONArray mine = new JSONArray(), all = new JSONArray();
            for (int i = posts.length() - 1; i >= 0; i--) {
                JSONObject p = posts.getJSONObject(i);
                if (!MATERIAL.equals(p.getString("module")) || !r.s("item_id").equals(p.optString("goodsinfo_id"))) continue;
                all.put(item(st, p, r.user));
                if (r.user != null && p.getLong("user_id") == r.user.getLong("id")) mine.put(item(st, p, r.user));
            }
            return new JSONObject().put("myMaterial", mine).put("allMaterial", all);
        });
        s.login("/addGoodsMaterialInfo", r -> {
            if (r.s("materialContext").trim().isEmpty()) throw new Fail("10001", "请填写素材内容");
            JSONObject p = r.s("materialId").isEmpty() ? null : ShopStore.find(posts, "id", r.s("materialId"));
            if (p == null) {
                p = new JSONObject().put("id", st.nextId()).put("module", MATERIAL).put("user_id", r.u().getLong("id"))
                        .put("goodsinfo_id", r.s("item_id")).put("created", TradeApi.now());
                posts.put(p);
            } else if (p.getLong("user_id") != r.u().getLong("id")) {
                throw new Fail("32001", "素材不存在");
            }
            JSONArray pics = r.arr("materiaPics"); // the app sends the pictures as a JSON list
            // the card and its edit show the material's title: the text written
            p.put("title", r.s("materialContext")).put("lstPics", pics);
            JSONArray images = new JSONArray();
            for (int i = 0; i < pics.length(); i++)
                images.put(new JSONObject().put("materialImageUrl", pics.getString(i)).put("materialImageSort", i).put("materialId", p.getLong("id")));
            return new JSONObject().put("myMaterial", new JSONObject().put("materialId", p.getLong("id")).put("materialContext", r.s("materialContext"))
                    .put("goodsInfoId", r.i("item_id", 0)).put("customerId", r.u().getLong("id")).put("createtime", p.getString("created"))
                    .put("goodsInfoMaterialImageList", images));
        });
        s.login("/delGoodsMaterialInfo", r -> {
            JSONObject p = ShopStore.find(posts, "id", r.s("material_id"));
            if (p == null || p.getLong("user_id") != r.u().getLong("id")) throw new Fail("32001", "素材不存在");
            ShopStore.remove(posts, p);
            return null;
        });
    }

    private static JSONObject post(JSONArray posts, String id) throws JSONException, Fail {
        JSONObject p = ShopStore.find(posts, "id", id);
        if (p == null) throw new Fail("32001", "帖子不存在");
        return p;
    }

    private static JSONObject commentById(JSONArray posts, String id) throws JSONException, Fail {
        for (int i = 0; i < posts.length(); i++) {
            JSONObject c = ShopStore.find(posts.getJSONObject(i).optJSONArray("comments"), "commentId", id);
            if (c != null) return c;
        }
        throw new Fail("32001", "评论不存在");
    }

    private static JSONObject author(ShopStore st, JSONObject p) throws JSONException {
        JSONObject u = ShopStore.find(st.db.getJSONArray("users"), "id", p.opt("user_id"));
        return u == null ? new JSONObject() : u;
    }

    private static boolean liked(JSONObject p, JSONObject user) throws JSONException {
        return user != null && GoodsApi.contains(ShopStore.list(p, "likes"), String.valueOf(user.getLong("id")));
    }

    /** MKBbsContentItem of a post. */
    private static JSONObject item(ShopStore st, JSONObject p, JSONObject user) throws JSONException {
        JSONArray pics = ShopStore.list(p, "lstPics");
        JSONObject author = author(st, p);
        JSONObject out = new JSONObject().put("id", p.getString("id")).put("title", p.getString("title"))
                .put("summary", p.optString("summary")).put("lstPics", pics).put("thumbnail", pics.length() > 0 ? pics.getString(0) : "")
                .put("thumbnailW", 750).put("thumbnailH", 750).put("avatar", author.optString("customerImage"))
                .put("username", author.optString("nickName")).put("created", p.getString("created")).put("strcreated", p.getString("created"))
                .put("module", p.getString("module")).put("viewCount", p.optInt("views")).put("likesNumber", ShopStore.list(p, "likes").length())
                .put("iflikes", liked(p, user) ? "true" : "false").put("needShowBigImg", "0");
        // goodsinfo_id: the goods (item uid) a material belongs to, as the detail page asks by it
        JSONObject it = p.optString("goodsinfo_id").isEmpty() ? null : st.item(p.getString("goodsinfo_id"));
        if (it != null) out.put("goodsinfo_id", p.getString("goodsinfo_id")).put("itemName", it.getString("item_name")).put("itemImage", it.getString("icon_url"));
        return out;
    }

    /** BbsCommentItem of a comment. */
    private static JSONObject comment(ShopStore st, JSONObject c, JSONObject user) throws JSONException {
        JSONObject u = ShopStore.find(st.db.getJSONArray("users"), "id", c.opt("user_id"));
        JSONArray children = ShopStore.list(c, "children");
        return new JSONObject().put("commentId", c.getLong("commentId")).put("text", c.getString("text"))
                .put("createdate", c.getString("createdate")).put("commentPics", ShopStore.list(c, "commentPics"))
                .put("user", new JSONObject().put("userId", u == null ? 0 : u.getLong("id")).put("nick", u == null ? "" : u.optString("nickName"))
                        .put("avatar", u == null ? "" : u.optString("customerImage")))
                .put("likesFlag", liked(c, user) ? 1 : 0).put("likesNumber", ShopStore.list(c, "likes").length())
                .put("childNumber", children.length()).put("childCommentList", children);
    }
}
