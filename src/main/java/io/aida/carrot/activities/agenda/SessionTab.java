package io.aida.carrot.activities.agenda;

enum SessionTab {
    Questions, Ratings
}
