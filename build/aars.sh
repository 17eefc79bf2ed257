#!/bin/bash
# Called by pom.xml. The support library comes only as AARs, which Maven puts on no class path:
# "main" unpacks the compile-scope AARs' classes into target/classes and makes R and the resource
# apk with aapt; "test" unpacks the test-scope AARs' classes into target/test-classes.
set -e
if [ "$1" = test ]; then
  mkdir -p target/test-classes
  for aar in target/aar/test/*.aar; do
    unzip -p "$aar" classes.jar > target/aar/classes.jar
    unzip -qo target/aar/classes.jar -d target/test-classes -x 'META-INF/*'
  done
  exit 0
fi
res=; pkgs=
for aar in target/aar/main/*.aar; do
  d=target/aar/x/$(basename "$aar" .aar)
  mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -qo "$jar" -d target/classes -x 'META-INF/*'
  done
  [ ! -d "$d/res" ] || res="$res -S $d/res"
  [ ! -s "$d/R.txt" ] || pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
mkdir -p target/generated-sources/r target/tmp
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" --extra-packages "${pkgs#:}" \
  -J target/generated-sources/r -F target/resources.ap_
