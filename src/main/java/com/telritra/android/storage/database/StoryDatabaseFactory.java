/*
 * Collects the three path providers on a Builder and passes them unchanged to a new StoryDatabase;
 * newBuilder takes rootPath, but the builder gets nothing from it.
 */
package com.telritra.android.storage.database;

import com.telritra.android.storage.local.path.ChildScenePathProvider;
import com.telritra.android.storage.local.path.StorePathProvider;
import com.telritra.android.storage.local.path.StoryPathProvider;

import java.io.IOException;

/**
 * Opens the story store. rootPath is the resource format version its callers pass; the store's
 * places come from the path providers.
 */
public class StoryDatabaseFactory {

    public static Builder newBuilder(String rootPath) {
        return new Builder();
    }

    /**
     * Each setter returns the builder for chaining, and a later call replaces an earlier one. A
     * provider that is never set reaches StoryDatabase as null.
     */
    public static class Builder {
        private StorePathProvider storePathProvider;
        private StoryPathProvider storyPathProvider;
        private ChildScenePathProvider childScenePathProvider;

        public Builder setStorePathProvider(StorePathProvider storePathProvider) {
            this.storePathProvider = storePathProvider;
            return this;
        }

        public Builder setStoryPathProvider(StoryPathProvider storyPathProvider) {
            this.storyPathProvider = storyPathProvider;
            return this;
        }

        public Builder setChildScenePathProvider(ChildScenePathProvider childScenePathProvider) {
            this.childScenePathProvider = childScenePathProvider;
            return this;
        }

        /**
         * Each call makes a new StoryDatabase over the same providers. Callers must handle
         * IOException, although the constructor shown opens nothing.
         */
        public StoryDatabase build() throws IOException {
            return new StoryDatabase(storePathProvider, storyPathProvider, childScenePathProvider);
        }
    }
}
