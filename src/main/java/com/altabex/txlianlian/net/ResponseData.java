/*
 * Generic reply envelope holding a status code, a message, a payload as either a single item or a
 * list, optional paging data and a total. It has only accessors. ResponseConsumer reads the code
 * and message to pick success or failure, then tests data before list to choose between onSuccess
 * and onListSuccess. With Gson's default naming, each field binds to the JSON key of the same
 * spelling, so Total binds to a capitalized key.
 */
package com.altabex.txlianlian.net;

import java.util.List;

public class ResponseData<E> {

    /**
     * code : 200
     * msg : 成功
     * page : null
     * restfulHrmUser : null
     */

    private int code;
    private String msg;
    /**
     * Single-item payload, tested before list by ResponseConsumer, so a reply carrying both is
     * delivered as the single item.
     */
    private E data;
    //兼容批量数据
    private List<E> list;
    private PageData page;
    /**
     * Capitalized name, which is the JSON key it binds to under default Gson naming. It is written
     * only through setTotal.
     */
    private int Total;

    public int getCode() {
        return code;
    }

    public E getData() {
        return data;
    }

    public List<E> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public PageData getPage() {
        return page;
    }

    public int getTotal() {
        return Total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(E data) {
        this.data = data;
    }

    public void setList(List<E> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPage(PageData page) {
        this.page = page;
    }

    /**
     * The lower-case parameter is assigned to the capitalized field, so no this qualifier is
     * needed.
     */
    public void setTotal(int total) {
        Total = total;
    }

    /**
     * Leaves out list and Total, so a list-only reply prints with data=null.
     */
    @Override
    public String toString() {
        return "ResponseData{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", page=" + page +
                '}';
    }


    /**
     * Paging metadata stored exactly as received. Nothing here computes or checks the relation
     * between page size, indices and totals.
     */
    public static class PageData {

        /**
         * totalRows : 0
         * curPage : 1
         * pageSize : 6
         * startIndex : 0
         * endIndex : 6
         * totalPages : 1
         */

        private int totalRows;
        private int curPage;
        private int pageSize;
        private int startIndex;
        private int endIndex;
        private int totalPages;

        public int getCurPage() {
            return curPage;
        }

        public int getEndIndex() {
            return endIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStartIndex() {
            return startIndex;
        }

        public int getTotalPages() {
            return totalPages;
        }

        public int getTotalRows() {
            return totalRows;
        }

        public void setCurPage(int curPage) {
            this.curPage = curPage;
        }

        public void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }

        public void setTotalPages(int totalPages) {
            this.totalPages = totalPages;
        }

        public void setTotalRows(int totalRows) {
            this.totalRows = totalRows;
        }

        @Override
        public String toString() {
            return "PageData{" +
                    "totalRows=" + totalRows +
                    ", curPage=" + curPage +
                    ", pageSize=" + pageSize +
                    ", startIndex=" + startIndex +
                    ", endIndex=" + endIndex +
                    ", totalPages=" + totalPages +
                    '}';
        }
    }

}
