// Stand-in for Firebase JobDispatcher's Job: the service to start and the job's tag.
package com.firebase.jobdispatcher;

public final class Job {
    private final String service;
    private final String tag;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
    }

    public String getService() {
        return service;
    }

    public String getTag() {
        return tag;
    }

    public static final class Builder {
        private final ValidationEnforcer validator;
        private String service;
        private String tag;

        public Builder(ValidationEnforcer validator) {
            this.validator = validator;
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            this.service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Job build() {
            Job job = new Job(this);
            validator.ensureValid(job);
            return job;
        }
    }
}
